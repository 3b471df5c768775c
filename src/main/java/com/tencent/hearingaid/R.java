package com.tencent.hearingaid;

public final class R {

	private R() {
	}
}
