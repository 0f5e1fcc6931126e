package com.PribeLix.hh;

public final class R {
    //dont instantiate R
    private R(){

    }
}
