package com.dalvenix.strawberry.api_response;

/**
 * Retrofit services on the school's fee site, Constant.FEE_RECEIPT_BASE_URL (set by the fee
 * receipt screen from the school's payment URL), read at each call.
 */
public class RetrofitAdapterFeeReceipt {

    public static <S> S createServiceFeeReceipt(Class<S> serviceClass) {
        return RetrofitAdapter.build(Constant.FEE_RECEIPT_BASE_URL).create(serviceClass);
    }
}
