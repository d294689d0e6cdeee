#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars/{main,test}) onto the class path and runs Debian's aapt:
# R classes for the app and the AARs' packages, and the resources apk that Robolectric loads.
set -euo pipefail
target=$1 frameworkres=$2
res=(-S src/main/res) packages=()
for kind in main test; do
  classes=$target/classes; [ $kind = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  while IFS= read -r aar; do
    rel=${aar#"$target/aars/$kind/"}; dir=$target/aar-unpacked/$kind/${rel//\//_}
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit 11: the jar holds nothing but META-INF
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$classes" -x 'META-INF/*' || [ $? = 11 ]; }
    done
    if [ $kind = main ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done < <(find "$target/aars/$kind" -name '*.aar' 2>/dev/null | sort)
done
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$frameworkres" \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
# src/main/java keeps its own Manifest.java
rm -f "$gen/com/example/administrator/doctorapp/Manifest.java"
