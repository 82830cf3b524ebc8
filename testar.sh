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
    # Se um Xvfb :99 já estiver rodando, este sai e o que já roda serve.
    export DISPLAY=:99
    Xvfb :99 -screen 0 1280x1024x24 >/dev/null 2>&1 &
    sleep 2
fi
mvn -B test
