package com.talronex.english.listening.speaking;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpSmokeTest {
  @Test public void app() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
  }
}
