package com.calvetra.datacache.serializer.gson;

public final class BuildConfig {
}
