package com.calvetra.augmentedreality;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
