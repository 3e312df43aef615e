#!/usr/bin/env bash
# The Android build's part that Maven lacks: unpacks the AARs that maven-dependency-plugin copied,
# puts their classes in target/classes, links all resources with aapt2 and compiles the R classes.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aar" "$t/r"
mkdir -p "$t/aar" "$t/r" "$t/classes"
libs=() packages=()
for aar in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && jar xf "$d/classes.jar"); fi
    if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$d/res.zip" && libs+=(-R "$d/res.zip"); fi
    if [ -s "$d/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt2 compile --dir src/main/res -o "$t/aar/app.zip"
aapt2 link -o "$t/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --auto-add-overlay "${libs[@]}" -R "$t/aar/app.zip" \
    --java "$t/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn -d "$t/classes" $(find "$t/r" -name R.java)
