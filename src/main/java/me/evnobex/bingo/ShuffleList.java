/*
 * Shuffles a list of strings in place with Collections.shuffle.
 */
package me.evnobex.bingo;

import java.util.Collections;
import java.util.List;

public class ShuffleList {

  public static void shuffleList(List<String> a) {
    Collections.shuffle(a);
  }
}
