package com.calvetra.config.strings;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
