package com.tencent.hearingaid;

public final class BuildConfig {
}
