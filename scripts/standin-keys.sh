#!/bin/bash
# Makes the stand-in servers' key (SAN = every host in stubs/server/hosts) and the truststore the app's JVM trusts,
# into target/ (never committed).
set -euo pipefail
BASE=$1; OUT=$2
mkdir -p "$OUT"
# the same JVM settings as surefire's argLine, for the start command (java @target/standin.args)
cat > "$OUT/standin.args" <<ARGS
-Djdk.net.hosts.file=$BASE/stubs/server/hosts
-Djavax.net.ssl.trustStore=$OUT/truststore.p12
-Djavax.net.ssl.trustStorePassword=changeit
-Djavax.net.ssl.trustStoreType=PKCS12
-Dstandin.keystore=$OUT/standin.p12
-Dstandin.data=$BASE/stubs/server/data.json
ARGS
[ -f "$OUT/truststore.p12" ] && exit 0
SAN=$(grep -v '^#' "$BASE/stubs/server/hosts" | tr ' ' '\n' | grep -v '^127' | grep . | sort -u | sed 's/^/dns:/' | paste -sd, -),ip:127.0.0.1
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin -ext "SAN=$SAN" \
  -keystore "$OUT/standin.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias standin -keystore "$OUT/standin.p12" -storepass changeit -rfc -file "$OUT/standin.crt"
keytool -importcert -noprompt -alias standin -file "$OUT/standin.crt" -keystore "$OUT/truststore.p12" \
  -storetype PKCS12 -storepass changeit
