#!/usr/bin/env bash
# Build step (process-test-resources): points Robolectric at the app (manifest, resource table, package)
# and prepares the school server stand-in: a hosts file that maps every *.example host the app names to
# this machine, and a certificate for those hosts that the test JVM trusts.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
mkdir -p "$target/test-classes/com/android/tools" "$target/server"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dalvenix.strawberry
PROPS
hosts=$(grep -rhoE 'https?://[A-Za-z0-9.-]+\.example' src stubs --include=*.java | sed -E 's|https?://||' | sort -u)
for host in $hosts; do printf '%s %s\n' "${1:-127.0.0.1}" "$host"; done > "$target/server/hosts"
printf '127.0.0.1 localhost\n' >> "$target/server/hosts"
if [ ! -f "$target/server/server.p12" ] || [ "$hosts" != "$(cat "$target/server/hosts.list" 2>/dev/null)" ]; then
  echo "$hosts" > "$target/server/hosts.list"
  rm -f "$target/server/server.p12" "$target/server/truststore.p12" "$target/server/server.crt"
  san=$(printf 'dns:%s,' $hosts localhost)ip:127.0.0.1
  keytool -genkeypair -keystore "$target/server/server.p12" -storetype PKCS12 -storepass changeit \
    -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost -ext "SAN=$san" >/dev/null 2>&1
  keytool -exportcert -keystore "$target/server/server.p12" -storepass changeit -alias server \
    -file "$target/server/server.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -keystore "$target/server/truststore.p12" -storetype PKCS12 \
    -storepass changeit -alias server -file "$target/server/server.crt" >/dev/null 2>&1
fi
