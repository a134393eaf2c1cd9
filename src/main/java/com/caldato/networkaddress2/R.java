package com.caldato.networkaddress2;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0b001f; // 2131427359
    }
}
