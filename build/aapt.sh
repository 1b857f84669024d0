#!/usr/bin/env bash
# Unpacks each AAR in target/aar (classes into target/classes, res as an extra -S) and runs
# Debian's aapt to make R.java for the app and every library, and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/classes target/generated-sources/r target/aar-x
extra_res=() ; packages=()
for aar in target/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=target/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "../../../$aar")
  fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked" ]; then
    (cd target/classes && jar xf "../aar-x/$name/classes.jar") && touch "$dir/.unpacked"
  fi
  [ -d "$dir/res" ] && extra_res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# AARs that only the tests use (Robolectric's androidx.test): their classes go to the tests' class path.
mkdir -p target/test-classes
for aar in target/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "target/aar/$name.aar" ] && continue
  dir=target/aar-x/$name
  if [ ! -f "$dir/.unpacked" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "../../../$aar")
    (cd target/test-classes && jar xf "../aar-x/$name/classes.jar") && touch "$dir/.unpacked"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${extra_res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
