#!/usr/bin/env bash
# Inicia o programa a partir da raiz do projeto: prepara o banco (db/setup.sh), compila e abre
# FramePrincipal. PORTA é a porta serial listada (padrão: a do stand-in stubs/receptora.py).
set -e
cd "$(dirname "$0")"
bash db/setup.sh
mvn -q -B -DskipTests package
exec java -Dgnu.io.rxtx.SerialPorts="${PORTA:-/tmp/ttyReceptora}" -cp "target/classes:target/lib/*" Receptora.view.FramePrincipal
