package com.calvetra.datacache;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
