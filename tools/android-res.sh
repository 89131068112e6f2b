#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
#  1. copies the classes of every unpacked AAR (classes.jar + libs/*.jar) into
#     target/classes (test-scope AARs into target/test-classes);
#  2. runs Debian's aapt over the app res/ + every AAR res/ (overlays), producing
#     R.java for the app package and every library package (--extra-packages) and
#     target/aapt/resources.ap_ (binary resources + manifest + assets) for Robolectric.
# Inputs come as environment variables from the pom (see <environmentVariables>).
set -euo pipefail

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${BUILD_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${MANIFEST:?}" "${RES_DIR:?}"
: "${ASSETS_DIR:=}"

if ! command -v "$AAPT" >/dev/null 2>&1; then
  echo "android-res.sh: '$AAPT' not found - run: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
if [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: $FRAMEWORK_RES missing - run: apt-get install -y android-framework-res" >&2
  exit 1
fi
command -v unzip >/dev/null 2>&1 || { echo "android-res.sh: unzip missing - apt-get install -y unzip" >&2; exit 1; }

AAR_MAIN="$BUILD_DIR/aar/main"
AAR_TEST="$BUILD_DIR/aar/test"
GEN="$BUILD_DIR/generated-sources/aapt"
OUT="$BUILD_DIR/aapt"
mkdir -p "$CLASSES_DIR" "$TEST_CLASSES_DIR" "$GEN" "$OUT"
shopt -s nullglob

# ---- 0. unzip each copied <groupId>.<artifactId>.aar into target/aar/<scope>/<groupId>.<artifactId>/
#         (re-unzipped only when the .aar content changed, e.g. a version bump)
unzip_aars() { # <dir with *.aar>
  local a d sum
  for a in "$1"/*.aar; do
    d=${a%.aar}
    sum=$(cksum < "$a")
    if [ ! -f "$d/.aar-cksum" ] || [ "$(cat "$d/.aar-cksum")" != "$sum" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; echo "$sum" > "$d/.aar-cksum"
    fi
  done
  return 0
}
unzip_aars "$AAR_MAIN"
unzip_aars "$AAR_TEST"
aar_dirs() { # <dir>: the unzipped dirs that still have their .aar (sorted)
  local a
  for a in "$1"/*.aar; do echo "${a%.aar}/"; done
}
mapfile -t MAIN_DIRS < <(aar_dirs "$AAR_MAIN")
mapfile -t TEST_DIRS < <(aar_dirs "$AAR_TEST")

# ---- 1. library classes -------------------------------------------------------
extract_classes() { # <dest dir> <aar dirs...>
  local dest=$1 d j; shift
  for d in "$@"; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      case "$d" in
        # butterknife.ButterKnife is this project's own stand-in (stubs/): never overwrite it
        *com.jakewharton.butterknife/) unzip -qqo "$j" -d "$dest" -x 'butterknife/ButterKnife.class' 'butterknife/ButterKnife$*' ;;
        *) unzip -qqo "$j" -d "$dest" ;;
      esac
    done
  done
  # keep META-INF/services etc., but not the last library's jar manifest
  rm -f "$dest/META-INF/MANIFEST.MF"
  return 0
}
extract_classes "$CLASSES_DIR" "${MAIN_DIRS[@]}"
extract_classes "$TEST_CLASSES_DIR" "${TEST_DIRS[@]}"

# ---- 2. resources -------------------------------------------------------------
res_args=()
pkgs=()
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
[ -n "$ASSETS_DIR" ] && [ -d "$ASSETS_DIR" ] && cp -R "$ASSETS_DIR"/. "$OUT/assets/"
for d in "${MAIN_DIRS[@]}"; do
  d=${d%/}
  has_res=no
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res"); has_res=yes
  fi
  [ -s "$d/R.txt" ] && has_res=yes
  if [ $has_res = yes ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    # several AARs can share a package (support 28: two use android.support.graphics.drawable)
    [ -n "$pkg" ] && [[ " ${pkgs[*]:-} " != *" $pkg "* ]] && pkgs+=("$pkg")
  fi
  # AAR assets are merged under the app's own (app wins)
  [ -d "$d/assets" ] && cp -Rn "$d/assets"/. "$OUT/assets/" 2>/dev/null || true
done

extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
fi

TMP_GEN="$OUT/r-tmp"
rm -rf "$TMP_GEN"; mkdir -p "$TMP_GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -S "$RES_DIR" "${res_args[@]}" \
  -A "$OUT/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$TMP_GEN" \
  -F "$OUT/resources.ap_" \
  "${extra[@]}"
{ set +x; } 2>/dev/null

# copy R.java files only when changed, so javac's stale check does not recompile
# everything on every build
(cd "$TMP_GEN" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$TMP_GEN/$f" "$GEN/$f"; then
    mkdir -p "$(dirname "$GEN/$f")"; cp "$TMP_GEN/$f" "$GEN/$f"
  fi
done
rm -rf "$TMP_GEN"
