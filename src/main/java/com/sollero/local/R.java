package com.sollero.local;

public final class R {}
