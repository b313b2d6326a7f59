/*
 * Callback for a video's failure, cancellation or reward, with variadic reward data.
 */
package com.mivadex.oppoad.listener;

public interface VideoListener {

        void onFailed(String message);

        void onCancel(String message);

        void onReward(Object... objects);

}
