#!/usr/bin/env bash
# Unpacks the library aars (classes into target/classes) and runs Debian's aapt over the app's and
# their resources: R classes into target/r, the resource apk that Robolectric reads into target/app.apk.
set -e
cd "$(dirname "$0")/target"
rm -rf aar r && mkdir -p aar r classes
res=() pkgs=()
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] || continue
  # aapt v1 reads neither <id name=>, a forward "@id/" nor a format on an android: attribute.
  find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/"@id\//"@+id\//g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J r -F app.apk
