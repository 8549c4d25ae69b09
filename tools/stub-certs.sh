#!/usr/bin/env bash
# Build step (Maven, before compile) and part of the start command: makes the stand-in server's key
# store and the trust store that the JVM trusts it by (target/stub-server/), with every host name of
# stubs/server/hosts in the certificate. Does nothing while the stores are newer than the hosts file.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
hosts=$base/stubs/server/hosts
out=$base/target/stub-server
pass=stand-in
[ "$out/truststore.p12" -nt "$hosts" ] && exit 0
mkdir -p "$out"
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt"
san=$(awk '!/^#/ && NF { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' "$hosts")ip:127.0.0.1
keytool -genkeypair -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 -alias stand-in -dname CN=localhost \
  -ext "SAN=$san" -keystore "$out/server.p12" -storepass "$pass" -keypass "$pass"
keytool -exportcert -rfc -alias stand-in -keystore "$out/server.p12" -storetype PKCS12 -storepass "$pass" -file "$out/server.crt"
keytool -importcert -noprompt -alias stand-in -file "$out/server.crt" -keystore "$out/truststore.p12" -storetype PKCS12 \
  -storepass "$pass"
