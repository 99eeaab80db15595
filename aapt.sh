#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources): unpacks the AARs that Maven copied to target/aars
# and target/test-aars, puts their classes beside the app's and the tests' classes, and makes every
# R class and the resource package that Robolectric reads (target/matematik.ap_) in one aapt run.
set -euo pipefail
t=target
res=() pkgs=()
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
for aar in $t/aars/*.aar $t/test-aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    out=$t/classes; [[ $aar == $t/test-aars/* ]] && out=$t/test-classes
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
    if compgen -G "$d/res/*" > /dev/null; then
        # aapt 1 reads <id name="..."/> only as <item type="id" .../>
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    -F $t/matematik.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
