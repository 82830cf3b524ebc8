#!/usr/bin/env bash
# Instala e inicia o servidor Firebird 3 (porta 3053, SYSDBA / masterkey), cria RECEPTORAJFLBD.FDB
# a partir de db/schema.sql quando ele falta e liga Firebird/bin/gbak a /usr/bin/gbak, na pasta dada
# (padrão: a raiz do projeto, de onde o programa roda). Roda como root numa máquina Debian; rodar de
# novo não faz mal.
set -e
cd "$(dirname "$0")/.."
mkdir -p "${1:-.}"
RAIZ=$(cd "${1:-.}" && pwd)
SCHEMA=$(pwd)/db/schema.sql
CONF=/etc/firebird/3.0/firebird.conf
SEGURANCA=/var/lib/firebird/3.0/system/security3.fdb

if ! command -v isql-fb >/dev/null || [ ! -x /usr/sbin/fbguard ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq firebird3.0-server firebird3.0-utils >/dev/null
fi

porta_aberta() { (exec 3<>/dev/tcp/127.0.0.1/3053) 2>/dev/null; }

if ! porta_aberta; then
    # O servidor instalado pelo pacote pode ter subido como firebird na porta 3050: para ele.
    pkill -x fbguard 2>/dev/null || true
    pkill -x firebird 2>/dev/null || true
    sleep 1
    sed -i 's/^#\? *RemoteServicePort *=.*/RemoteServicePort = 3053/' "$CONF"
    grep -q '^RemoteServicePort = 3053' "$CONF" || echo 'RemoteServicePort = 3053' >> "$CONF"
    echo "create or alter user SYSDBA password 'masterkey'; commit;" | isql-fb -q -user SYSDBA "$SEGURANCA" >/dev/null
    # Como root: o gbak -r grava o arquivo restaurado como quem o roda.
    /usr/sbin/fbguard -daemon -forever
    for i in $(seq 1 30); do porta_aberta && break; sleep 1; done
    porta_aberta || { echo "Firebird não abriu a porta 3053" >&2; exit 1; }
fi

if [ ! -f "$RAIZ/RECEPTORAJFLBD.FDB" ]; then
    echo "create database 'localhost/3053:$RAIZ/RECEPTORAJFLBD.FDB' user 'SYSDBA' password 'masterkey' page_size 8192 default character set UTF8;" \
        | isql-fb -q
    isql-fb -q -user SYSDBA -password masterkey -i "$SCHEMA" "localhost/3053:$RAIZ/RECEPTORAJFLBD.FDB"
fi

mkdir -p "$RAIZ/Firebird/bin"
ln -sfn /usr/bin/gbak "$RAIZ/Firebird/bin/gbak"
