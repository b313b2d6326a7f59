/*
 * Stand-in for the ad SDK's reward video request parameters, an ad service that can't be had here.
 */
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {
    private RewardVideoAdParams() {
    }

    public static class Builder {
        public Builder setFetchTimeout(long timeoutMs) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
