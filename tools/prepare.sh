#!/usr/bin/env bash
# Android side of the Maven build (called by pom.xml at generate-sources):
#  1. links the compiled tree: src/main/java and stubs/, less the files named in compile-exclude.txt
#     (all of them when the whole-tree switch is on);
#  2. unpacks the AARs that maven-dependency-plugin copied: classes into target/classes (test-only
#     ones into target/test-classes), resources kept for aapt;
#  3. runs Debian's aapt once: every R class and the resource package target/resources.ap_;
#  4. writes the test_config.properties that points Robolectric at the manifest and resources.
# Usage: prepare.sh TARGET_DIR WHOLE(true|false) FRAMEWORK_RES_APK
set -euo pipefail
target=$1 whole=$2 fwres=$3
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"

# 1. the compiled tree
rm -rf "$target/src-main"
mkdir -p "$target/src-main"
declare -A skip=()
if [[ $whole != true ]]; then
  while IFS= read -r line; do
    line=${line%%#*}; line=$(echo "$line" | xargs)
    [[ -n $line ]] && skip[$line]=1
  done < compile-exclude.txt
fi
for base in src/main/java stubs; do
  [[ -d $base ]] || continue
  while IFS= read -r f; do
    [[ -n ${skip[$f]:-} ]] && continue
    rel=${f#"$base"/}
    mkdir -p "$target/src-main/$(dirname "$rel")"
    ln -sf "$root/$f" "$target/src-main/$rel"
  done < <(find "$base" -type f \( -name '*.java' -o -name '*.kt' \) | sort)
done

# 2. the AARs
mkdir -p "$target/classes" "$target/test-classes" "$target/aar"
unpack() { # aar, classes dir
  local aar=$1 out=$2 dir="$target/aar/$(basename "$1" .aar)"
  if [[ ! -d $dir ]]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    rm -rf "$dir"/res/*-v3[0-9] "$dir"/res/*-v3[0-9]-* 2>/dev/null || true
    if [[ -d $dir/res ]]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g'
      # clans fab and getbase fab both define the same enum attr fab_size: one definition, one use
      [[ $dir == */fab-* ]] && sed -i -E 's#<attr format="enum" name="fab_size">(<enum [^>]*/>)+</attr>#<attr name="fab_size"/>#' "$dir/res/values/values.xml"
    fi
  fi
  [[ -f $dir/classes.jar ]] && unzip -q -o "$dir/classes.jar" -d "$out"
  for j in "$dir"/libs/*.jar; do [[ -f $j ]] && unzip -q -o "$j" -d "$out"; done
  return 0
}
res_args=() packages=()
for aar in "$target"/aars/main/*.aar; do
  unpack "$aar" "$target/classes"
  dir="$target/aar/$(basename "$aar" .aar)"
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [[ -n $pkg ]] && packages+=("$pkg")
done
for aar in "$target"/aars/all/*.aar; do
  [[ -f $target/aars/main/$(basename "$aar") ]] || unpack "$aar" "$target/test-classes"
done

# every @id/x that the libraries' resources name, declared once (some name ids they never declare)
ids="$target/aar-ids/res/values"
mkdir -p "$ids"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do grep -rhoE '@id/[A-Za-z0-9_]+' "${res_args[i]}" || true; done \
    | sort -u | sed -E 's#@id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$ids/library-ids.xml"

# 3. aapt: the app's resources first, so they win
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
assets=()
[[ -d src/main/assets ]] && assets=(-A src/main/assets)
IFS=: extra="${packages[*]}"; unset IFS
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fwres" \
  -S src/main/res "${res_args[@]}" -S "$target/aar-ids/res" "${assets[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

# 4. Robolectric's view of the app
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.lorrimex.thetribetalentmanagement
PROPS
