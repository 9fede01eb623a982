#!/usr/bin/env bash
# Copies the sources that the build compiles into one folder: src/main/java and stubs/,
# less the first-commit files named in tools/sources-out.txt (files that do not compile yet;
# kotlin-maven-plugin has no excludes of its own).
# Usage: stage-sources.sh <project dir> <staging dir> [list of files left out, default tools/sources-out.txt]
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$2
LIST=${3:-$BASE/tools/sources-out.txt}
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
[ -d "$BASE/stubs" ] && (cd "$BASE/stubs" && find . \( -name '*.java' -o -name '*.kt' \) -exec cp --parents {} "$OUT/" \;)
if [ -f "$LIST" ]; then
    while read -r f; do
        case "$f" in ""|"#"*) ;; *) rm -f "$OUT/$f" ;; esac
    done < "$LIST"
fi
echo "stage-sources: $(find "$OUT" \( -name '*.java' -o -name '*.kt' \) | wc -l) source files"
