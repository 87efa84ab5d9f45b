package com.tapjoy;

/** Stand-in for the Tapjoy ad SDK (not served by any Maven registry): currency balance callbacks. */
public interface TJGetCurrencyBalanceListener {
    void onGetCurrencyBalanceResponse(String currencyName, int balance);

    void onGetCurrencyBalanceResponseFailure(String errorMessage);
}
