// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking.entities;

public class DaoMaster {
}
