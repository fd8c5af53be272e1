package com.belderix.base;

/**
 * Empty marker interface that declares no methods, so implementing it adds no behavior.
 */
public interface IActivityFragment {
}
