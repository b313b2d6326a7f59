package com.mivadex.opposdk;

/**
 * Result of OppoSdk.login; loginFailed also reports calls made before init.
 */
public interface LoginCallback {
    /**
     * 成功的回调
     * @param data 异步回来的data
     */
    public void loginSuccess(String data);

    /**
     * 失败的回调
     * @param message 失败的消息
     */
    public void loginFailed(String message);
}
