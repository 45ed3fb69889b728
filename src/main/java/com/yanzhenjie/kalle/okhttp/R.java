package com.yanzhenjie.kalle.okhttp;

public final class R {
}
