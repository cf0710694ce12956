package app.preview

import app.model.SoundItem
import com.brinorio.animalsound.ui.preview.PreviewFragment

/** The preview screen and the item whose sound PlaybackStarter plays there. */
class PlaybackOwner(val fragment: PreviewFragment, val soundItem: SoundItem)
