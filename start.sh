#!/usr/bin/env bash
# The start: the stand-in API (stubs/) on a free local port, then MainActivity pointed at it (Start.java).
set -euo pipefail
cd "$(dirname "$0")"
port=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
python3 stubs/api_server.py "$port" & server=$!
trap 'kill $server' EXIT
mvn -q -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=id.jaldedex.dokter.Start \
  -Did=1 -Dbase_url="http://127.0.0.1:$port/"
