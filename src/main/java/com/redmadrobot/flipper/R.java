package com.redmadrobot.flipper;

public final class R {

  private R() {}
}
