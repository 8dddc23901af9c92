# Shared by the sample image commands (bpverify, bpduplicate, bpimport), which source it with
# their arguments. It reads the options, lists the images of a data file that match them and
# writes a job's progress to its -L log. Image files hold one image a line:
#   <age in seconds> <policy> <schedule> <image id> <media server> <media id> <client> <type>
# (type FULL, INCR, CINC, UBAK or UARC); -PD prints the first six fields with the backup time
# in seconds since 1970.
ARGS="$*"
now=$(date +%s); from=0; to=9999999999; policy=; client=; type=; id=; log=; bidfile=; pd=
while [ $# -gt 0 ]; do
	case "$1" in
	-s)	from=$2; shift ;;
	-e)	to=$2; shift ;;
	-class|-policy)	policy=$2; shift ;;
	-client)	client=$2; shift ;;
	-st)	type=$2; shift ;;
	-id)	id=$2; shift ;;
	-L)	log=$2; shift ;;
	-Bidfile)	bidfile=$2; shift ;;
	-PD)	pd=1 ;;
	-M|-cn|-dstunit|-dp|-server)	shift ;;
	esac
	shift
done

# images FILE [MEDIA IDS FILE]: the lines of FILE that match the options (and, when given, whose
# media id is listed in the second file), with the age turned into the backup time
images() {
	grep -v '^#' "$1" | awk -v now="$now" -v from="$from" -v to="$to" -v policy="$policy" \
		-v client="$client" -v type="$type" -v id="$id" -v bidfile="$bidfile" -v media="$2" '
	BEGIN {
		if (bidfile != "") while ((getline l < bidfile) > 0) want[l] = 1
		if (media != "") while ((getline l < media) > 0) read[l] = 1
	}
	NF >= 8 {
		t = now - $1
		if (t < from || t > to) next
		if (policy != "" && $2 != policy) next
		if (client != "" && $7 != client) next
		if (type != "" && $8 != type) next
		if (id != "" && $6 != id) next
		if (bidfile != "" && !($4 in want)) next
		if (media != "" && !($6 in read)) next
		$1 = t
		print
	}'
}

# pd LINES: the -PD listing of image lines
pd() {
	awk '{ print $1, $2, $3, $4, $5, $6 }'
}

# joblog WORDS: one line a matching image, read from stdin, in the -L log
joblog() {
	[ -n "$log" ] || return 0
	while read t p s image rest; do
		echo "$(date '+%H:%M:%S') $* $image" >> "$log"
	done
	echo "$(date '+%H:%M:%S') the requested operation was successfully completed" >> "$log"
}
