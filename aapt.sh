#!/bin/bash
# Unpack AARs (copied by maven-dependency-plugin to $T/aar), put their classes into
# target/classes, and run ONE aapt v1 pass producing R.java for the app, com.welvotor.english.vocabulary.bypicture
# and every AAR package, plus target/resources.ap_ (resources.arsc + compiled XML + assets)
# for Robolectric's binary resource mode.   usage: aapt.sh <basedir> <builddir>
set -eu
B=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk   # API 29; aapt v1 cannot read android-all
X=$T/aar-x; GEN=$T/generated-sources/r; ASSETS=$T/merged-assets
rm -rf "$X" "$GEN" "$ASSETS"; mkdir -p "$X" "$GEN" "$ASSETS" "$T/classes"
RES=(); PKGS=(com.welvotor.english.vocabulary.bypicture)
for a in "$T"/aar/*.aar; do
  d=$X/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  # AAR classes (and nested libs/*.jar) -> target/classes: on javac's and surefire's class path
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# the app's own assets (lesson and dictionary data, sounds) go into the same .ap_
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$ASSETS/"
# androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31) in styleable
# ColorStateListItem; aapt v1 with an API-29 framework cannot resolve it. Replace it by a
# local attr named android_lStar so R.styleable.ColorStateListItem_android_lStar still exists
# (core's ColorStateListInflaterCompat reads that field at run time).
grep -l 'name="android:lStar"' -r "$X" --include=*.xml | xargs -r sed -i \
  's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#'
# AGP-built AARs write <id name="x"/>, which aapt v1 rejects ("Found tag id where item is expected")
grep -l '<id name=' -r "$X" --include=*.xml | xargs -r sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g'
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" \
  -A "$ASSETS" -I "$FW" -J "$GEN" -F "$T/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)"
