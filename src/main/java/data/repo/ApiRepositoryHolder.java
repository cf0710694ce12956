/*
 * Keeps the ApiHelper passed in at construction so other code can reach it.
 */
package data.repo;

import com.brinorio.animalsound.data.api.ApiHelper;

public final class ApiRepositoryHolder {
    public final ApiHelper apiHelper;

    public ApiRepositoryHolder(ApiHelper apiHelper) {
        this.apiHelper = apiHelper;
    }
}
