#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): Maven puts no AAR on a class path, so this unpacks each
# AAR copied to target/aars, puts its classes in target/classes (androidx.test's in
# target/aar-test-classes, which surefire adds to the test class path),
# and makes R and target/resources.ap_ with Debian's aapt over the app's res/ and every AAR's res/.
set -e
aars=target/aars aar=target/aar gen=target/generated-sources/r
rm -rf $aar $gen; mkdir -p $aar $gen target/classes target/aar-test-classes
res=(); pkgs=()
for a in $aars/*.aar; do
    d=$aar/$(basename $a .aar)
    unzip -qo $a -d $d
    out=target/classes; case $d in */androidx.test.*) out=target/aar-test-classes;; esac
    for j in $d/classes.jar $d/libs/*.jar; do
        if [ -f $j ]; then unzip -qo $j -d $out; fi
    done
    if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
        res+=(-S $d/res)
        pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $gen \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
