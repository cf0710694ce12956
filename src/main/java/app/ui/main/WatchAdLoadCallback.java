package app.ui.main;

import d.f.b.b.a.m_2;

/**
 * Receives the rewarded-ad load result and stores it on the dialog.
 */
public final class WatchAdLoadCallback extends d.f.b.b.a.d0.c {
    public final WatchAdDialog dialog;

    @Override // d.f.b.b.a.d0.c
    public void a(m_2 adError) {
        // A failed load leaves no ad, so the watch button shows the not-ready toast.
        this.dialog.rewardedAd = null;
    }

    @Override // d.f.b.b.a.d0.c
    public void b(Object obj) {
        d.f.b.b.a.d0.b rewardedAd = (d.f.b.b.a.d0.b) obj;
        this.dialog.rewardedAd = rewardedAd;
    }

    public WatchAdLoadCallback(WatchAdDialog watchAdDialog) {
        this.dialog = watchAdDialog;
    }
}
