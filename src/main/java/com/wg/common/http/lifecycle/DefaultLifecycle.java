package com.wg.common.http.lifecycle;

/**
 * The lifecycle of requests owned by no screen: they run until they complete.
 */
public class DefaultLifecycle {
}
