#!/bin/sh
# Remakes the backend replacement's TLS files: server.jks holds a self-signed certificate whose
# SAN lists every host name in stubs/hosts; truststore.jks holds that certificate for the test JVM
# (-Djavax.net.ssl.trustStore). Both use the password "changeit". Run from anywhere.
set -e
DIR=$(cd "$(dirname "$0")" && pwd)
HOSTS="$DIR/../hosts"
SAN=$(grep -v '^#' "$HOSTS" | awk 'NF>=2 {print "dns:" $2}' | paste -sd, -)
rm -f "$DIR/server.jks" "$DIR/truststore.jks" "$DIR/server.cer"
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=backend.example" -ext "SAN=$SAN" \
  -keystore "$DIR/server.jks" -storetype JKS -storepass changeit -keypass changeit
keytool -exportcert -alias backend -keystore "$DIR/server.jks" -storepass changeit -file "$DIR/server.cer"
keytool -importcert -noprompt -alias backend -file "$DIR/server.cer" \
  -keystore "$DIR/truststore.jks" -storetype JKS -storepass changeit
rm -f "$DIR/server.cer"
