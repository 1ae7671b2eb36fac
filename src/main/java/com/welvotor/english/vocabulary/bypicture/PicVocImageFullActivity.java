// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture;

public class PicVocImageFullActivity extends PicVocBaseActivity {
}
