#!/bin/sh
# Runs in libs/target. Unzips each AAR that maven-dependency-plugin fetched into aars/: its
# classes.jar into classes/, its res/ and AndroidManifest.xml into aar/<name>/ for aapt, with the
# rewrites that aapt 1 needs (it predates these forms): <id name> as <item type="id">, no format
# on android: attributes inside a styleable, "@id/" as "@+id/", and no API 31 folders.
set -e
rm -rf aar && mkdir -p aar classes
for f in aars/*.aar; do
    n=$(basename "$f" .aar)
    mkdir -p "aar/$n" && (cd "aar/$n" && jar xf "../../$f")
    if [ -f "aar/$n/classes.jar" ]; then (cd classes && jar xf "../aar/$n/classes.jar"); fi
    if [ -d "aar/$n/res" ]; then
        find "aar/$n/res" -maxdepth 1 -type d -name '*-v31' -exec rm -rf {} +
        find "aar/$n/res" -name '*.xml' -exec sed -i \
            -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" \(name="android:[^"]*"\)#<attr \1#g' \
            -e 's#"@id/#"@+id/#g' {} +
    fi
done
rm -rf classes/META-INF/*.SF classes/META-INF/*.RSA classes/META-INF/*.DSA
