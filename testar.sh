#!/usr/bin/env bash
# Instala e inicia o que os testes pedem (Firebird, Xvfb, socat), compila e roda os testes.
set -e
cd "$(dirname "$0")"
if ! command -v Xvfb >/dev/null || ! command -v socat >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq xvfb socat >/dev/null
fi
# Os testes rodam em target/teste, com banco próprio, para não tocar no banco da raiz.
bash db/setup.sh target/teste
ln -sfn ../../report target/teste/report
if [ -z "$DISPLAY" ]; then
    export DISPLAY=:99
    if ! xdpyinfo >/dev/null 2>&1 && ! [ -e /tmp/.X11-unix/X99 ]; then
        Xvfb :99 -screen 0 1280x1024x24 >/dev/null 2>&1 &
        sleep 2
    fi
fi
mvn -B test
