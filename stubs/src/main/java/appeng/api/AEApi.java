// Stand-in for AE2's AEApi: the way in to AE2's API.
package appeng.api;

import appeng.core.Api;

public final class AEApi {
    private AEApi() { }

    public static Api instance() { return Api.INSTANCE; }
}
