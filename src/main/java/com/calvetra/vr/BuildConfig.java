package com.calvetra.vr;

public final class BuildConfig {
}
