package com.obsaro.jwrablive.api;

/**
 * Callback of the request classes (CityListApi, ReportApi, BillRequest, ...): the same contract as
 * ResultCallback.
 */
public interface ApiCallback<T> extends ResultCallback<T> {
}
