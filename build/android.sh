#!/usr/bin/env bash
# Called by the pom in generate-sources: android.sh <basedir> <target> <framework-res.apk> <app package>
# Unpacks the AARs onto the class paths, then aapt v1 makes R for the app and each library package.
set -euo pipefail
basedir=$1; target=$2; framework=$3; app_pkg=$4

unpack() { # <aar-files dir> <unpack root> <classes dest>
  local src=$1 root=$2 dest=$3
  mkdir -p "$root" "$dest"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    local d="$root/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class"
}
unpack "$target/aar-files/main" "$target/aar" "$target/classes"
grep -rlZ --include='*.xml' '<id ' "$target"/aar/*/res 2>/dev/null \
  | xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
unpack "$target/aar-files/test" "$target/aar-test" "$target/test-classes"

res_args=(-S "$basedir/src/main/res")
pkgs=()
for d in "$target"/aar/*/; do
  d=${d%/}
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # a library needs its own R class if it declares resources (R.txt non-empty)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
assets=()
[ -d "$basedir/src/main/assets" ] && assets=(-A "$basedir/src/main/assets")
set -x
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$basedir/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" "${assets[@]}" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"
