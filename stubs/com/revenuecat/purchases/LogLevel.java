// Stand-in for RevenueCat (billing, not rebuilt): it always answers unpaid.
package com.revenuecat.purchases;

public enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }
