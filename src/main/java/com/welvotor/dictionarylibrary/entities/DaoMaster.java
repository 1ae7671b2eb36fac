// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.dictionarylibrary.entities;

public class DaoMaster {
}
