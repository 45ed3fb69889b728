#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs (classes onto the class path,
# res for aapt), makes R with aapt and writes BuildConfig.
# Arguments: main AARs, all AARs (both path lists), the generated-source folder, the dealer id.
set -euo pipefail
main_aars=$1 all_aars=$2 gen=$3 dealer=$4
out=target/aar
mkdir -p "$out" target/classes target/test-aar-classes "$gen/com/bellanix/agentliveapp"
res_args=()
IFS=: read -ra all <<< "$all_aars"
for aar in "${all[@]}"; do
  name=$(basename "$aar" .aar)
  rm -rf "$out/$name" && unzip -qo "$aar" -d "$out/$name"
  case ":$main_aars:" in
    *":$aar:"*) dest=target/classes
       if [ -d "$out/$name/res" ] && [ -n "$(ls -A "$out/$name/res")" ]; then res_args+=(-S "$out/$name/res"); fi ;;
    *) dest=target/test-aar-classes ;;
  esac
  [ -f "$out/$name/classes.jar" ] && unzip -qo "$out/$name/classes.jar" -d "$dest" -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.transition:android.support.mediacompat:android.support.compat:com.afollestad.materialdialogs:me.zhanghai.android.materialprogressbar:de.hdodenhof.circleimageview \
  -J "$gen" -F target/resources.ap_
cat > "$gen/com/bellanix/agentliveapp/BuildConfig.java" <<JAVA
package com.bellanix.agentliveapp;

public final class BuildConfig {
    public static final Integer dealerId = $dealer;
}
JAVA
