package com.calvetra.configurationmanager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
