# Writes a library's R.java: the symbols its own R.txt names (from the AAR),
# with the ids aapt gave them in the merged app table (aapt --output-text-symbols).
# Symbols the app table lacks (a library's R.txt names what its build saw, e.g. an
# older appcompat's drawables, or -v31-only colours skipped here) are 0, or left
# out for styleable indexes, and listed in the file given as -v misslog=FILE.
# usage: awk -v pkg=androidx.core [-v misslog=FILE] -f r-from-symbols.awk app/R.txt aar/R.txt > R.java
FNR == NR {
    key = $2 " " $3
    val = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
    appval[key] = val
    next
}
{
    key = $2 " " $3
    if (seen[key]++) next
    if (key in appval) val = appval[key]
    else if ($1 == "int" && $2 != "styleable") { val = "0"; missing++; if (misslog != "") print pkg ": " key " not in the app table, set to 0" >> misslog }
    else { missing++; if (misslog != "") print pkg ": " key " not in the app table, left out" >> misslog; next }
    if (!($2 in body)) order[++ntypes] = $2
    body[$2] = body[$2] "        public static final " $1 " " $3 " = " val ";\n"
}
END {
    print "/* generated from R.txt by tools/r-from-symbols.awk, do not edit */"
    print "package " pkg ";"
    print ""
    print "public final class R {"
    print "    private R() {}"
    for (i = 1; i <= ntypes; i++) {
        t = order[i]
        print "    public static final class " t " {"
        print "        private " t "() {}"
        printf "%s", body[t]
        print "    }"
    }
    print "}"
}
